/*
 * Shows the page for day 12 with a checkbox that marks it as read. The state is kept in "prefs40"
 * under "D12". Checking it also writes 13 into "dia", the day AlarmReceiver reads for its next
 * notification, while unchecking clears only the flag. Building the view also sets day 12's text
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

public class Dia_12 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Dia_12() {
        // Required empty public constructor
    }

    public static Dia_12 newInstance(String param1, String param2) {
        Dia_12 fragment = new Dia_12();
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

        View view = inflater.inflate(R.layout.fragment_dia_12, container, false);
        // These preferences are shared with the alarm and boot receivers.
        SharedPreferences datoRecu = getActivity().getSharedPreferences("prefs40", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = datoRecu.edit();

        final  CheckBox checkBoxD12 = view.findViewById(R.id.checkBoxD12);
        // The box is unchecked by default; setChecked does not fire the click listener.
        checkBoxD12.setChecked(datoRecu.getBoolean("D12", false));

        checkBoxD12.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                if(checkBoxD12.isChecked()) {

                    prefeditor.putBoolean("D12", true);
                    // Set outright: checking day 12 after dia reached 15 moves it back to 13.
                    prefeditor.putInt("dia",13);
                    prefeditor.apply();

                }else{
                    prefeditor.putBoolean("D12", false);
                    // Unchecking does not change dia.
                    prefeditor.apply();
                }

            }
        });
        // Overwrites MainActivity's static share text; the page whose view was built last wins.
        MainActivity.setSharethis(getResources().getString(R.string.D12));
        return view;
    }
}
