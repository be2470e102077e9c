/*
 * Shows the page for day 16 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D16". Checking it also writes 17 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Building the view also sets day 16's text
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

public class Dia_16 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_16() {
        // Required empty public constructor
    }

    public static Dia_16 newInstance(String param1, String param2) {
        Dia_16 fragment = new Dia_16();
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

        View view = inflater.inflate(R.layout.fragment_dia_16, container, false);
        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD16 = view.findViewById(R.id.checkBoxD16);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD16.setChecked(datoRecu.getBoolean("D16", false));

        checkBoxD16.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD16.isChecked()) {

                    prefeditor.putBoolean("D16", true);
                    // Set outright: checking day 16 after dia reached 20 moves it back to 17.
                    prefeditor.putInt("dia",17);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D16", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });
        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D16));
        return view;
    }
}
