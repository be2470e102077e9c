/*
 * Shows the page for day 10 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D10". Checking it also writes 11 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Building the view also sets day 10's text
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

public class Dia_10 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_10() {
        // Required empty public constructor
    }

    public static Dia_10 newInstance(String param1, String param2) {
        Dia_10 fragment = new Dia_10();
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

        View view = inflater.inflate(R.layout.fragment_dia_10, container, false);
        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD10 = view.findViewById(R.id.checkBoxD10);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD10.setChecked(datoRecu.getBoolean("D10", false));

        checkBoxD10.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD10.isChecked()) {

                    prefeditor.putBoolean("D10", true);
                    // Set outright: checking day 10 after dia reached 15 moves it back to 11.
                    prefeditor.putInt("dia",11);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D10", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });
        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D10));
        return view;
    }
}
