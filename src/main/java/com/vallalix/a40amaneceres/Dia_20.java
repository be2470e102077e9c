/*
 * Shows day 20's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-20 string to MainActivity.setSharethis.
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
 * Fragment for day 20: the checkbox records "D20" in "prefs40" and, when ticked, sets "dia" to 21.
 */
public class Dia_20 extends Fragment {
    public Dia_20() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_20, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD20 = view.findViewById(R.id.checkBoxD20);
        // A missing "D20" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD20.setChecked(sharedPreferences.getBoolean("D20",false));

        checkBoxD20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD20.isChecked()){
                    prefeditor.putBoolean("D20",true);
                    prefeditor.putInt("dia",21);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D20" false and
                    // "dia" left at 21.
                    prefeditor.putBoolean("D20",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D20));
        return view;
    }
}
