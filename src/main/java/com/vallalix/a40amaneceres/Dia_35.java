/*
 * Shows day 35's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-35 string to MainActivity.setSharethis.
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
 * Fragment for day 35: the checkbox records "D35" in "prefs40" and, when ticked, sets "dia" to 36.
 */
public class Dia_35 extends Fragment {
    public Dia_35() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_35, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD35 = view.findViewById(R.id.checkBoxD35);
        // A missing "D35" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD35.setChecked(sharedPreferences.getBoolean("D35",false));

        checkBoxD35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD35.isChecked()){
                    prefeditor.putBoolean("D35",true);
                    prefeditor.putInt("dia",36);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D35" false and
                    // "dia" left at 36.
                    prefeditor.putBoolean("D35",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D35));
        return view;
    }
}
