/*
 * Shows the stored favourites as a list, reading them from DatabaseHandler in onCreateView and
 * again on every resume. Each load gives the entries a rotating arrow icon, builds a new adapter,
 * and switches between the empty-state text and the list container. Tapping a row goes through
 * MainActivity.actionItemClicked, which decides when the stored click action runs. That action
 * opens ViewContentActivity with the chosen entry and the whole list. The shared DatabaseManager
 * is initialised in onCreateView and closed on pause and when the view is destroyed.
 */
package com.allerel.musikmp3lawasmalaysia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allerel.musikmp3lawasmalaysia.adapter.ListContentAdapter;
import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;
import com.allerel.musikmp3lawasmalaysia.util.DatabaseHandler;
import com.allerel.musikmp3lawasmalaysia.util.FilterAction;

import java.util.ArrayList;

public class ListFavoriteFragment extends Fragment implements FilterAction{

    private ArrayList<ContentEntity> allContents;
    private ContentEntity selectedContent;
    private DatabaseHandler db;
    private ListContentAdapter adapter;
    private int textlength=0;
    private ListView lvFavorite;
    private int columnWidth;
    private TextView txt_no;
    private DatabaseHandler.DatabaseManager dbManager;
    private LinearLayout li;
    /**
     * Four icons cycled over the list in order; setResIconContent's reset at index 3 depends on
     * this length being four.
     */
    private int resContentIcon[] = {R.drawable.arrow1,R.drawable.arrow2,R.drawable.arrow3,R.drawable.arrow4};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);
        lvFavorite = rootView.findViewById(R.id.lsv_fav);
        txt_no = rootView.findViewById(R.id.textView1);
        li = rootView.findViewById(R.id.linear);
        db = new DatabaseHandler(getActivity());
        // The shared manager is initialised here; onPause and onDestroyView later close it
        // whenever it reports being open.
        dbManager = DatabaseHandler.DatabaseManager.INSTANCE;
        dbManager.init(getActivity());
        allContents = db.getAllData();
        setResIconContent();
        adapter = new ListContentAdapter(getActivity(), R.layout.listcontent_item, allContents, columnWidth, true, allContents,this);
        lvFavorite.setAdapter(adapter);

        // An empty result shows txt_no and hides the list container; INVISIBLE keeps the
        // container's layout space rather than removing it.
        if(allContents.size() == 0)
        {
            txt_no.setVisibility(View.VISIBLE);
            li.setVisibility(View.INVISIBLE);
        }
        else
        {
            txt_no.setVisibility(View.INVISIBLE);
            li.setVisibility(View.VISIBLE);
        }

        lvFavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int tempPosition, long id) {
                ((MainActivity)getActivity()).actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        selectedContent = allContents.get(tempPosition);
                        Intent intent = new Intent(getActivity(),ViewContentActivity.class);
                        intent.putExtra(Constant.KEY_CONTENT_TITLE, selectedContent);
                        intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, allContents);
                        // Starts the viewer for a result with request code 11, passing the
                        // selected entry and the full list as parcelable extras.
                        startActivityForResult(intent, 11);
                    }
                });


            }
        });
        return rootView;
    }

    /**
     * Assigns icons round-robin, resetting the index to 0 once it passes 3. For example, five
     * entries get arrow1, arrow2, arrow3, arrow4, then arrow1 again. It changes the entities in
     * allContents directly.
     */
    private void setResIconContent()
    {
        int resIdPosition = 0;
        for (ContentEntity content : allContents)
        {
            if (resIdPosition > 3)
            {
                resIdPosition = 0;
            }

            content.setResIcon(resContentIcon[resIdPosition]);
            resIdPosition = resIdPosition + 1;
        }
    }

    @Override
    public void doFilter(int mode) {

    }

    @Override
    public void setCurrentListContent(ArrayList<ContentEntity> list) {

    }

    @Override
    public void onDestroyView() {
        // Closing is guarded by isDatabaseClosed because onPause may already have closed the
        // database before the view is destroyed.
        if (!dbManager.isDatabaseClosed()) {
            dbManager.closeDatabase();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!dbManager.isDatabaseClosed()) {
            dbManager.closeDatabase();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including the first one right after onCreateView, so any change
        // to the stored favourites since the last load is shown.
        allContents = db.getAllData();
        setResIconContent();
        adapter = new ListContentAdapter(getActivity(), R.layout.listcontent_item, allContents, columnWidth, true, allContents,this);
        lvFavorite.setAdapter(adapter);

        if(allContents.size() == 0)
        {
            txt_no.setVisibility(View.VISIBLE);
            li.setVisibility(View.INVISIBLE);
        }
        else
        {
            txt_no.setVisibility(View.INVISIBLE);
            li.setVisibility(View.VISIBLE);
        }
    }
}
