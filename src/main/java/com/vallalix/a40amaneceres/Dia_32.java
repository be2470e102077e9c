/*
 * Shows day 32's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-32 string to MainActivity.setSharethis.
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
 * Fragment for day 32: the checkbox records "D32" in "prefs40" and, when ticked, sets "dia" to 33.
 */
public class Dia_32 extends Fragment {
    public Dia_32() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_32, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD32 = view.findViewById(R.id.checkBoxD32);
        // A missing "D32" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD32.setChecked(sharedPreferences.getBoolean("D32",false));

        checkBoxD32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD32.isChecked()){
                    prefeditor.putBoolean("D32",true);
                    prefeditor.putInt("dia",33);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D32" false and
                    // "dia" left at 33.
                    prefeditor.putBoolean("D32",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D32));
        return view;
    }
}
