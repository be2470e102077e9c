/*
 * Inflates this day's page, shows the stored flag in its checkbox, and saves every change the user
 * makes to that box. Ticking also advances the day counter. Unticking resets only the flag, so the
 * counter never moves back. The page's text string is handed to MainActivity for sharing.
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

/**
 * Fragment for day 38: the checkbox records "D38" in "prefs40" and, when ticked, sets "dia" to 39.
 */
public class Dia_38 extends Fragment {
    public Dia_38() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_38, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // A single editor serves every click; apply() changes memory now and the file later.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD38 = view.findViewById(R.id.checkBoxD38);
        checkBoxD38.setChecked(sharedPreferences.getBoolean("D38",false));

        checkBoxD38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking toggles a CheckBox before the listener is called, so isChecked() is the
                // post-click state.
                if(checkBoxD38.isChecked()){
                    prefeditor.putBoolean("D38",true);
                    // The counter becomes the day after this one. A later untick leaves it at that
                    // value.
                    prefeditor.putInt("dia",39);
                    prefeditor.apply();
                }else{
                    prefeditor.putBoolean("D38",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D38));
        return view;
    }
}
