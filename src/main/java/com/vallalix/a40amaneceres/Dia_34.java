/*
 * Shows day 34's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-34 string to MainActivity.setSharethis.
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
 * Fragment for day 34: the checkbox records "D34" in "prefs40" and, when ticked, sets "dia" to 35.
 */
public class Dia_34 extends Fragment {
    public Dia_34() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_34, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD34 = view.findViewById(R.id.checkBoxD34);
        // A missing "D34" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD34.setChecked(sharedPreferences.getBoolean("D34",false));

        checkBoxD34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD34.isChecked()){
                    prefeditor.putBoolean("D34",true);
                    prefeditor.putInt("dia",35);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D34" false and
                    // "dia" left at 35.
                    prefeditor.putBoolean("D34",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D34));
        return view;
    }
}
