/*
 * Shows day 23's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-23 string to MainActivity.setSharethis.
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
 * Fragment for day 23: the checkbox records "D23" in "prefs40" and, when ticked, sets "dia" to 24.
 */
public class Dia_23 extends Fragment {
    public Dia_23() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_23, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD23 = view.findViewById(R.id.checkBoxD23);
        // A missing "D23" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD23.setChecked(sharedPreferences.getBoolean("D23",false));

        checkBoxD23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD23.isChecked()){
                    prefeditor.putBoolean("D23",true);
                    prefeditor.putInt("dia",24);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D23" false and
                    // "dia" left at 24.
                    prefeditor.putBoolean("D23",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D23));
        return view;
    }
}
