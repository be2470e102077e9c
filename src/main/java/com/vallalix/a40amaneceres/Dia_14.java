/*
 * Shows the page for day 14 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D14". Checking it also writes 15 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Building the view also sets day 14's text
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

public class Dia_14 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_14() {
        // Required empty public constructor
    }

    public static Dia_14 newInstance(String param1, String param2) {
        Dia_14 fragment = new Dia_14();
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

        View view = inflater.inflate(R.layout.fragment_dia_14, container, false);
        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD14 = view.findViewById(R.id.checkBoxD14);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD14.setChecked(datoRecu.getBoolean("D14", false));

        checkBoxD14.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD14.isChecked()) {

                    prefeditor.putBoolean("D14", true);
                    // Set outright: checking day 14 after dia reached 20 moves it back to 15.
                    prefeditor.putInt("dia",15);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D14", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });
        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D14));
        return view;
    }
}
