/*
 * Shows day 22's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-22 string to MainActivity.setSharethis.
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
 * Fragment for day 22: the checkbox records "D22" in "prefs40" and, when ticked, sets "dia" to 23.
 */
public class Dia_22 extends Fragment {
    public Dia_22() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_22, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD22 = view.findViewById(R.id.checkBoxD22);
        // A missing "D22" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD22.setChecked(sharedPreferences.getBoolean("D22",false));

        checkBoxD22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD22.isChecked()){
                    prefeditor.putBoolean("D22",true);
                    prefeditor.putInt("dia",23);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D22" false and
                    // "dia" left at 23.
                    prefeditor.putBoolean("D22",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D22));
        return view;
    }
}
