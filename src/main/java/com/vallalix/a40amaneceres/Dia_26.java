/*
 * Shows day 26's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-26 string to MainActivity.setSharethis.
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
 * Fragment for day 26: the checkbox records "D26" in "prefs40" and, when ticked, sets "dia" to 27.
 */
public class Dia_26 extends Fragment {
    public Dia_26() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_26, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD26 = view.findViewById(R.id.checkBoxD26);
        // A missing "D26" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD26.setChecked(sharedPreferences.getBoolean("D26",false));

        checkBoxD26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD26.isChecked()){
                    prefeditor.putBoolean("D26",true);
                    prefeditor.putInt("dia",27);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D26" false and
                    // "dia" left at 27.
                    prefeditor.putBoolean("D26",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D26));
        return view;
    }
}
