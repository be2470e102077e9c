/*
 * Shows the page for day 15 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D15". Checking it also writes 16 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Building the view also sets day 15's text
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

public class Dia_15 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_15() {
        // Required empty public constructor
    }

    public static Dia_15 newInstance(String param1, String param2) {
        Dia_15 fragment = new Dia_15();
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

        View view = inflater.inflate(R.layout.fragment_dia_15, container, false);
        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD15 = view.findViewById(R.id.checkBoxD15);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD15.setChecked(datoRecu.getBoolean("D15", false));

        checkBoxD15.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD15.isChecked()) {

                    prefeditor.putBoolean("D15", true);
                    // Set outright: checking day 15 after dia reached 20 moves it back to 16.
                    prefeditor.putInt("dia",16);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D15", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });
        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D15));
        return view;
    }
}
