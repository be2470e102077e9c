/*
 * Shows day 33's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-33 string to MainActivity.setSharethis.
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
 * Fragment for day 33: the checkbox records "D33" in "prefs40" and, when ticked, sets "dia" to 34.
 */
public class Dia_33 extends Fragment {
    public Dia_33() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_33, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD33 = view.findViewById(R.id.checkBoxD33);
        // A missing "D33" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD33.setChecked(sharedPreferences.getBoolean("D33",false));

        checkBoxD33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD33.isChecked()){
                    prefeditor.putBoolean("D33",true);
                    prefeditor.putInt("dia",34);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D33" false and
                    // "dia" left at 34.
                    prefeditor.putBoolean("D33",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D33));
        return view;
    }
}
