/*
 * Creates the reading page for this day and ties its checkbox to the shared preferences file. The
 * box starts from the stored flag, which reads as unticked when the key is absent. Every click
 * stores the new state, and only a tick moves the day counter on. The day's text goes to
 * MainActivity for the share action.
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
 * Fragment for day 37: the checkbox records "D37" in "prefs40" and, when ticked, sets "dia" to 38.
 */
public class Dia_37 extends Fragment {
    public Dia_37() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dia_37, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs40",Context.MODE_PRIVATE);
        // Made once per view and shared by all clicks; apply() persists in the background, so
        // readers in the same process see the change at once.
        final SharedPreferences.Editor prefeditor = sharedPreferences.edit();

        final CheckBox checkBoxD37 = view.findViewById(R.id.checkBoxD37);
        checkBoxD37.setChecked(sharedPreferences.getBoolean("D37",false));

        checkBoxD37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled when onClick runs, so this is the state the user
                // just chose.
                if(checkBoxD37.isChecked()){
                    prefeditor.putBoolean("D37",true);
                    prefeditor.putInt("dia",38);
                    prefeditor.apply();
                }else{
                    prefeditor.putBoolean("D37",false);
                    prefeditor.apply();
                }
            }
        });
        MainActivity.setSharethis(getResources().getString(R.string.D37));
        return view;
    }
}
