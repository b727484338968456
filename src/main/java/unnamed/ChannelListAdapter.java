/*
 * Grid adapter that shows a list of JSON objects as cards. Entries whose "type" is "webChannel"
 * get a thumbnail card with a title, a subtitle and a corner label; every other entry gets an
 * empty placeholder view. The constructor fixes one card size for the whole grid from the screen
 * width, and onBindViewHolder applies that size and fills the views. Binding also stores the
 * item's list index as a tag on each card's root view, so the single shared onClick can find the
 * JSON object and pass it to ItemOpener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Holds the JSONObject entries by reference, not as a copy, so getItemCount follows the
     * caller's list directly.
     */
    public final ArrayList items;
    /**
     * Card height in pixels, 9/16 of itemWidth, which gives thumbnails a 16:9 box.
     */
    public final int itemHeight;
    public final int itemWidth;

    public final Context context;

    public ChannelListAdapter(Context context,int spanCount,ArrayList items){

        super();
        this.context=context;
        this.items=items;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Usable width is the full display width minus 60dp of margin; for example, a 1080px
        // screen at density 3 gives 1080 - 180 = 900px.
        int width=metrics.widthPixels - AppUtils.dpToPx(60, context);
        // Integer division: with spanCount 3 the example gives 300px per card and drops any
        // leftover pixels; a spanCount of 0 would throw ArithmeticException.
        itemWidth = width / spanCount;
        // 300 * 9 / 16 = 168.75, truncated to 168px.
        itemHeight = (itemWidth * 9) / 16;

        AppUtils.dpToPx(20/spanCount, context);
        AppUtils.dpToPx(5, context);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ){
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder itemViewHolder;
        // View type 1 comes from getItemViewType for "webChannel" entries; the child views are
        // looked up once here, so binding needs no findViewById.
        if(viewType==1){
            View item=inflater.inflate(R.layout.listitem_container_web_channel, parent,false);
            // This adapter is the click listener for every card; onClick finds the item through
            // the tag set in onBindViewHolder.
            item.setOnClickListener(this);
            itemViewHolder=new PlaylistItemHolder(item);

            PlaylistItemHolder albumItemHolder=(PlaylistItemHolder)itemViewHolder;

            albumItemHolder.container=item.findViewById(R.id.iv_container);

            LinearLayout root=item.findViewById(R.id.root);

            albumItemHolder.thumbnail=item.findViewById(R.id.iv);
            albumItemHolder.durationText=item.findViewById(R.id.tv_subscript);

            albumItemHolder.titleText=item.findViewById(R.id.tv_title);

            albumItemHolder.subtitleText=item.findViewById(R.id.tv_subtitle);

        }else{
            View item=inflater.inflate(R.layout.listitem_empty, parent,false);
            item.setOnClickListener(this);
            itemViewHolder=new ItemViewHolder10(item);
        }
        return itemViewHolder;
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ){

        // The wrapped index is the value stored as the tag, so onClick reads the same entry that
        // was bound here.
        position=position%items.size();
        JSONObject objectData=(JSONObject)items.get(position);
        holder.itemView.setTag(position);

        if(holder instanceof PlaylistItemHolder){

            View container=holder.itemView;

            PlaylistItemHolder itemHolder=(PlaylistItemHolder)holder;
            TextView durationText=itemHolder.durationText;
            TextView titleText=itemHolder.titleText;
            ImageView thumbnail=itemHolder.thumbnail;
            TextView subtitleText=itemHolder.subtitleText;

            // Sets the thumbnail box to the fixed card size on every bind, so recycled cards
            // always match the grid cell.
            ViewGroup.LayoutParams thumbnailContainerParams = itemHolder.container.getLayoutParams();
            thumbnailContainerParams.height=itemHeight;
            thumbnailContainerParams.width=itemWidth;
            itemHolder.container.setLayoutParams(thumbnailContainerParams);

            // This cast works only when the RecyclerView uses a GridLayoutManager; any other
            // layout params class throws ClassCastException.
            GridLayoutManager.LayoutParams containerParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();

            containerParams.width=itemWidth;

            container.setLayoutParams(containerParams);


            try{
                if(!objectData.isNull("mainTitle"))titleText.setText(objectData.getString("mainTitle"));

                // The high-quality thumbnail key is tried first, then the plain thumbnail key.
                if(!objectData.isNull("thumbnailHQ")){
                    AppUtils.loadImage(
                            objectData.optString("thumbnailHQ"),
                            thumbnail,
                            4,
                            context.getResources().getColor(R.color.transparent),
                            0,
                            8
                    );
                }else if(!objectData.isNull("thumbnail")){
                    AppUtils.loadImage(
                            objectData.optString("thumbnail"),
                            thumbnail,
                            4,
                            context.getResources().getColor(R.color.transparent),
                            0,
                            8
                    );
                }

                // Every branch sets the visibility explicitly, so a recycled view never keeps the
                // previous item's state; GONE also frees the row's space.
                if (!objectData.isNull("subTitle")) {
                    String subtitle = objectData.optString("subTitle");
                    if (!TextUtils.isEmpty(subtitle)) {
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setText(subtitle);
                    } else {
                        subtitleText.setVisibility(View.GONE);
                    }
                } else {
                    subtitleText.setVisibility(View.GONE);
                }

                // Unlike the subtitle, an empty subscript string still shows the label.
                if (!objectData.isNull("subscript")) {
                    durationText.setVisibility(View.VISIBLE);
                    durationText.setText(objectData.optString("subscript"));
                } else {
                    durationText.setVisibility(View.GONE);
                }

                // Adds a 10dp bottom gap below each web channel card.
                container.setPadding(0, 0, 0, AppUtils.dpToPx(10, context));

            }catch(JSONException exception){
                exception.printStackTrace();
            }
        }
    }
    @Override
    public final void onClick(
            View view
    ){
        int position=(Integer)view.getTag();
        JSONObject json=(JSONObject)items.get(position);
        ItemOpener.open(context,json,null,null,null);
    }

    @Override
    public final int getItemCount(){return items.size();}

    @Override
    public final int getItemViewType(
            int position
    ){
        // Defaults to 0, the placeholder type, when the entry has no "type" key or holds another
        // value; a missing key makes getString throw, and the catch below handles it.
        int viewType=0;
        try{
            JSONObject json=(JSONObject)items.get(position);

            if(json.getString("type").equals("webChannel")){
                viewType=1;
            }

        }catch(JSONException exception){
            exception.printStackTrace();
        }
        return viewType;
    }
}
