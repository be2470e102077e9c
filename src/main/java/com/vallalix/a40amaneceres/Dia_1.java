/*
 * Shows the page for day 1 with a checkbox that marks it as read. The checkbox state is kept in
 * "prefs40" under "D1". Checking it also writes 2 into "dia", the day that AlarmReceiver reads for
 * its next notification. Unchecking clears only the flag. Building the view also sets day 1's text
 * as the activity's share text.
 */
package com.vallalix.a40amaneceres;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

public class Dia_1 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_1() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Dia_1.
     */
    public static Dia_1 newInstance(String param1, String param2) {
        Dia_1 fragment = new Dia_1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dia_1, container, false);
        // These are the same preferences the alarm and boot receivers read, so "dia" written here
        // changes the next notification.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD1 = view.findViewById(R.id.checkBoxD1);
        // Restores the saved state, unchecked by default; setChecked does not fire the click
        // listener set below.
        checkBoxD1.setChecked(datoRecu.getBoolean("D1", false));

        checkBoxD1.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click listener runs after the box toggles, so isChecked is already the new
                // state.
                if(checkBoxD1.isChecked()) {

                    prefeditor.putBoolean("D1", true);
                    // The value is set outright, not raised: checking this box when dia is 10 sets
                    // it back to 2.
                    prefeditor.putInt("dia",2);
                    prefeditor.apply();

                }else{
                    // Unchecking leaves dia as it is.
                    prefeditor.putBoolean("D1", false);
                    prefeditor.apply();
                }

            }
        });

        // The share text is a static value in MainActivity, so whichever page last built its view
        // decides what is shared.
        MainActivity.setSharethis(getResources().getString(R.string.D1));
        return view;
    }
}
