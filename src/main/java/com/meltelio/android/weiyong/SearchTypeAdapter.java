package com.meltelio.android.weiyong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

class SearchTypeAdapter extends BaseAdapter
{
  SearchActivity activity;

  SearchTypeAdapter(SearchActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.categories.size();
  }

  public Object getItem(int position)
  {
    return this.activity.categories.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * Inflates a new row on every call and ignores convertView. Each category button is recorded in
   * categoryButtons at its position so the click listener can restyle it by index.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    convertView = this.activity.getLayoutInflater().inflate(R.layout.search_list_add_item, null);
    Button button = (Button)convertView.findViewById(R.id.list_search_type_btn);
    
    if ((this.activity.categoryButtons.size() - 1) >= position) {
      this.activity.categoryButtons.remove(position);
    }
    this.activity.categoryButtons.add(position, button);

    // Category entries must be strings; any other type fails this cast.
    button.setText((CharSequence) this.activity.categories.get(position));
    button.setOnClickListener(new SearchTypeClickListener(this, position));

    return convertView;
  }
}
