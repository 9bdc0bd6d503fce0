/*
 * Loads the song catalogue from the content.json asset, derives its distinct categories and lists
 * them. Tapping a category opens SubListContentActivity, handing over the tapped category's name
 * together with the whole catalogue. The catalogue and the category list are fields shared by
 * onCreate and the click listener.
 */
package com.allerel.musikmp3lawasmalaysia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Starts empty, so when the asset cannot be read the screen shows an empty list rather than
     * stopping at the loop below.
     */
    private ArrayList<ContentEntity> listAllContent = new ArrayList<>();
    private ArrayList<String> listCategory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try (InputStreamReader reader = new InputStreamReader(getAssets().open("content.json"), "UTF-8")) {
            // Gson builds an ArrayList of ContentEntity from the JSON array. The anonymous
            // TypeToken subclass keeps the element type that erasure would otherwise lose.
            listAllContent = new Gson().fromJson(reader, new TypeToken<ArrayList<ContentEntity>>() {}.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Keeps each category once, in order of first appearance: entries in categories A, B, A, C
        // give A, B, C.
        for (ContentEntity content : listAllContent) {
            if (!listCategory.contains(content.getCategory())) {
                listCategory.add(content.getCategory());
            }
        }

        ListView lvCategory = findViewById(R.id.lv_category);
        lvCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listCategory));
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SubListContentActivity.class);
                // position indexes listCategory, the same list the adapter shows, so the name
                // passed on matches the tapped row.
                intent.putExtra(Constant.KEY_TITLE_CATEGORY, listCategory.get(position));
                // The whole catalogue travels as parcelable extras, not only the tapped category's
                // entries.
                intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listAllContent);
                startActivity(intent);
            }
        });
    }

    public void actionItemClicked(ActionClickItem actionClickItem) {
        actionClickItem.runClick();
    }
}
