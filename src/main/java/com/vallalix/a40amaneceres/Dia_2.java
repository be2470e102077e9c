/*
 * Shows day 2's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-2 string to MainActivity.setSharethis.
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
 * Fragment for day 2: the checkbox records "D2" in "prefs40" and, when ticked, sets "dia" to 3.
 */
public class Dia_2 extends Fragment {
    public Dia_2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_2, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD2 = view.findViewById(R.id.checkBoxD2);
        // A missing "D2" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD2.setChecked(sharedPreferences.getBoolean("D2",false));

        checkBoxD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD2.isChecked()){
                    prefeditor.putBoolean("D2",true);
                    prefeditor.putInt("dia",3);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D2" false and
                    // "dia" left at 3.
                    prefeditor.putBoolean("D2",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D2));
        return view;
    }
}
