/*
 * Shows day 27's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-27 string to MainActivity.setSharethis.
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
 * Fragment for day 27: the checkbox records "D27" in "prefs40" and, when ticked, sets "dia" to 28.
 */
public class Dia_27 extends Fragment {
    public Dia_27() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_27, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD27 = view.findViewById(R.id.checkBoxD27);
        // A missing "D27" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD27.setChecked(sharedPreferences.getBoolean("D27",false));

        checkBoxD27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD27.isChecked()){
                    prefeditor.putBoolean("D27",true);
                    prefeditor.putInt("dia",28);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D27" false and
                    // "dia" left at 28.
                    prefeditor.putBoolean("D27",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D27));
        return view;
    }
}
