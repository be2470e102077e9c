/*
 * Shows the page for day 13 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D13". Checking it also writes 14 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Building the view also sets day 13's text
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

public class Dia_13 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_13() {
        // Required empty public constructor
    }

    public static Dia_13 newInstance(String param1, String param2) {
        Dia_13 fragment = new Dia_13();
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

        View view = inflater.inflate(R.layout.fragment_dia_13, container, false);
        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD13 = view.findViewById(R.id.checkBoxD13);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD13.setChecked(datoRecu.getBoolean("D13", false));

        checkBoxD13.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD13.isChecked()) {

                    prefeditor.putBoolean("D13", true);
                    // Set outright: checking day 13 after dia reached 20 moves it back to 14.
                    prefeditor.putInt("dia",14);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D13", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });
        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D13));
        return view;
    }
}
