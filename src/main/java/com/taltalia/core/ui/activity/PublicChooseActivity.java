/*
 * Builds its whole screen in code from the launching intent, with no layout file: a single-choice
 * ListView over a plain ArrayAdapter, where a row click ends the activity with RESULT_OK.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks one of the items in "intent_items" ("intent_title" on top, "intent_current_choose" checked)
 * and returns its index as "intent_ret_choose"; back returns nothing.
 */
public class PublicChooseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("intent_title");
        if (title != null) {
            setTitle(title);
        }
        String[] items = intent.getStringArrayExtra("intent_items");
        // A missing item array becomes an empty list, so the adapter never gets null and any
        // preselected index is rejected below.
        if (items == null) {
            items = new String[0];
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
        int current = intent.getIntExtra("intent_current_choose", -1);
        // An index outside the items, such as the default -1 or 5 with three items, leaves nothing
        // checked instead of failing.
        if (current >= 0 && current < items.length) {
            list.setItemChecked(current, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The returned index is the row's position, counted from 0 in the order of the items
            // given.
            setResult(RESULT_OK, new Intent().putExtra("intent_ret_choose", position));
            finish();
        });
        setContentView(list);
    }
}
