/*
 * Builds the day's reading page and keeps its checkbox matched to the shared preferences file. The
 * stored flag sets the box when the view is created, and each click writes the box's new state
 * back. An untick clears only the flag and leaves the day counter as it was. The day's text
 * resource is passed to MainActivity for sharing.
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
 * Fragment for day 36: the checkbox records "D36" in "prefs40" and, when ticked, sets "dia" to 37.
 */
public class Dia_36 extends Fragment {
    public Dia_36() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_36, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // One editor is reused for every click; apply() updates memory at once and writes to disk
        // in the background.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD36 = view.findViewById(R.id.checkBoxD36);
        checkBoxD36.setChecked(sharedPreferences.getBoolean("D36",false));

        checkBoxD36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click toggles the box before this listener runs, so isChecked() already holds
                // the new state.
                if(checkBoxD36.isChecked()){
                    prefeditor.putBoolean("D36",true);
                    prefeditor.putInt("dia",37);
                    prefeditor.apply();
                }else{
                    prefeditor.putBoolean("D36",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D36));
        return view;
    }
}
