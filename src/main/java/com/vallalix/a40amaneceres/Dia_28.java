/*
 * Shows day 28's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-28 string to MainActivity.setSharethis.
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
 * Fragment for day 28: the checkbox records "D28" in "prefs40" and, when ticked, sets "dia" to 29.
 */
public class Dia_28 extends Fragment {
    public Dia_28() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_28, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD28 = view.findViewById(R.id.checkBoxD28);
        // A missing "D28" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD28.setChecked(sharedPreferences.getBoolean("D28",false));

        checkBoxD28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD28.isChecked()){
                    prefeditor.putBoolean("D28",true);
                    prefeditor.putInt("dia",29);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D28" false and
                    // "dia" left at 29.
                    prefeditor.putBoolean("D28",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D28));
        return view;
    }
}
