/*
 * Shows day 25's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-25 string to MainActivity.setSharethis.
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
 * Fragment for day 25: the checkbox records "D25" in "prefs40" and, when ticked, sets "dia" to 26.
 */
public class Dia_25 extends Fragment {
    public Dia_25() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_25, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD25 = view.findViewById(R.id.checkBoxD25);
        // A missing "D25" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD25.setChecked(sharedPreferences.getBoolean("D25",false));

        checkBoxD25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD25.isChecked()){
                    prefeditor.putBoolean("D25",true);
                    prefeditor.putInt("dia",26);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D25" false and
                    // "dia" left at 26.
                    prefeditor.putBoolean("D25",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D25));
        return view;
    }
}
