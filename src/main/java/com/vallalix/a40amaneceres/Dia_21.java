/*
 * Shows day 21's layout, restores its checkbox from the saved flag, saves each tap back, and hands
 * the day-21 string to MainActivity.setSharethis.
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
 * Fragment for day 21: the checkbox records "D21" in "prefs40" and, when ticked, sets "dia" to 22.
 */
public class Dia_21 extends Fragment {
    public Dia_21() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_21, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD21 = view.findViewById(R.id.checkBoxD21);
        // A missing "D21" reads as false, so the box starts unticked; setChecked fires no click
        // listener, so restoring writes nothing back.
        checkBoxD21.setChecked(sharedPreferences.getBoolean("D21",false));

        checkBoxD21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before this listener runs, so isChecked gives the new state.
                if(checkBoxD21.isChecked()){
                    prefeditor.putBoolean("D21",true);
                    prefeditor.putInt("dia",22);
                    // apply() saves in the background without blocking the tap.
                    prefeditor.apply();
                }else{
                    // Unticking leaves "dia" as it was: tick then untick ends with "D21" false and
                    // "dia" left at 22.
                    prefeditor.putBoolean("D21",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D21));
        return view;
    }
}
