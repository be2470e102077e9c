/*
 * Shows day 24's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-24 string to MainActivity.setSharethis.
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
 * Fragment for day 24: the checkbox records "D24" in "prefs40" and, when ticked, sets "dia" to 25.
 */
public class Dia_24 extends Fragment {
    public Dia_24() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_24, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD24 = view.findViewById(R.id.checkBoxD24);
        // A missing "D24" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD24.setChecked(sharedPreferences.getBoolean("D24",false));

        checkBoxD24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD24.isChecked()){
                    prefeditor.putBoolean("D24",true);
                    prefeditor.putInt("dia",25);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D24" false and
                    // "dia" left at 25.
                    prefeditor.putBoolean("D24",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D24));
        return view;
    }
}
