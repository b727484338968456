/*
 * Runs a watch screen that remote-controls a player on a connected node. The three buttons send
 * the message paths "PlayPause", "Next" and "Prev" to the first connected node. Incoming messages
 * carry the song name in their path, and a "/image" data item carries the cover asset, which is
 * decoded on a worker thread and shown on the UI thread. The client is connected in onCreate and
 * disconnected in onDestroy. Once connected, the activity registers itself for messages and data
 * and sends "Resend". The node id is looked up on the first send and reused afterwards.
 */
package lanmevia.mb32b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.InputStream;
import java.util.List;

/**
 * One instance serves as the message listener, the data listener and the click listener for all
 * three buttons.
 */
public class MainActivity extends Activity implements MessageApi.MessageListener, DataApi.DataListener,
        View.OnClickListener
{

    /**
     * The path string is the whole message; every send passes a null payload.
     */
    private static final String MSG_PLAY_PAUSE = "PlayPause";
    private static final String MSG_NEXT = "Next";
    private static final String MSG_PREV = "Prev";
    private static final String MSG_RESEND = "Resend";

    /**
     * Holds this so the anonymous connection callbacks can register the activity as a listener.
     */
    private MainActivity mActivity;
    private TextView mSongNameTV;
    private ImageView mSongCoverIV;
    private View mPlayPauseBtn;
    private View mNextBtn;
    private View mPrevBtn;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Stays null until a node lookup finds at least one node. It is written on a worker thread and
     * then reused for every later send.
     */
    private String mNodeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mActivity = this;
        WatchViewStub mStub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        // The stub inflates its layout asynchronously, so the view fields stay null until this
        // callback runs.
        mStub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                mPlayPauseBtn = stub.findViewById(R.id.song_play_pause_btn);
                mPlayPauseBtn.setOnClickListener(MainActivity.this);
                mNextBtn = stub.findViewById(R.id.song_next_btn);
                mNextBtn.setOnClickListener(MainActivity.this);
                mPrevBtn = stub.findViewById(R.id.song_prev_btn);
                mPrevBtn.setOnClickListener(MainActivity.this);

                mSongNameTV = (TextView) stub.findViewById(R.id.song_name_tv);
                mSongCoverIV = (ImageView) stub.findViewById(R.id.song_cover_iv);
            }
        });
        initGoogleApiClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyGoogleApiClient();
    }

    private void initGoogleApiClient() {
        mGoogleApiClient = getGoogleApiClient(this);
        mGoogleApiClient.connect();
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                // Listeners are added only after connecting and are removed on suspension. A later
                // reconnection fires onConnected again, which re-adds them and sends "Resend"
                // again.
                Wearable.MessageApi.addListener(mGoogleApiClient, mActivity);
                Wearable.DataApi.addListener(mGoogleApiClient, mActivity);
                sendPlayPauseMsg(MSG_RESEND);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                Wearable.MessageApi.removeListener(mGoogleApiClient, mActivity);
                Wearable.DataApi.removeListener(mGoogleApiClient, mActivity);
            }
        });
    }

    private void destroyGoogleApiClient() {
        // Setting the field to null makes later sendPlayPauseMsg calls do nothing, because of the
        // null check there.
        mGoogleApiClient.disconnect();
        mGoogleApiClient = null;
    }

    private GoogleApiClient getGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
    }

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        Log.d("WearableTest", "Receive Msg: " + messageEvent.getPath());
        // The buttons are revealed on the first received message and are never hidden again by
        // this class.
        if (mPlayPauseBtn.getVisibility() == View.INVISIBLE) {
            mPlayPauseBtn.setVisibility(View.VISIBLE);
            mPrevBtn.setVisibility(View.VISIBLE);
            mNextBtn.setVisibility(View.VISIBLE);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try
                {
                    // The song title is taken from the message path; any payload is ignored.
                    String songName = messageEvent.getPath();
                    Log.d("WearableTest", "Song name: " + songName);
                    mSongNameTV.setText(songName);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        Log.d("WearableTest", "onDataChanged, dataEvents count: " + dataEvents.getCount());

        for(DataEvent event : dataEvents){
            // Only changed items at path "/image" are handled. Deleted items and other paths are
            // skipped.
            if (event.getType() == DataEvent.TYPE_CHANGED){
                String path = event.getDataItem().getUri().getPath();
                if (path.equals("/image")){
                    DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                    final Asset profileAsset = dataMapItem.getDataMap().getAsset("songCover");
                    // A new thread is started for each matching event, because loadBitmapFromAsset
                    // blocks on await(). The decoded bitmap is posted back to the UI thread before
                    // it is set on the view.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap coverBitmap = loadBitmapFromAsset(profileAsset);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSongCoverIV.setImageBitmap(coverBitmap);
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the asset's file descriptor is ready. Returns null when no
     * stream is available; decodeStream also returns null if the bytes cannot be decoded.
     */
    public Bitmap loadBitmapFromAsset(Asset asset) {
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }
        // convert asset into a file descriptor and block until it's ready
        DataApi.GetFdForAssetResult result =
                Wearable.DataApi.getFdForAsset(mGoogleApiClient, asset).await();
        InputStream assetInputStream = result.getInputStream();
        Bitmap bitmap;

        if (assetInputStream == null) {
            Log.w("WearableTest", "Requested an unknown Asset.");
            bitmap = null;
        } else {
            // decode the stream into a bitmap
            bitmap = BitmapFactory.decodeStream(assetInputStream);
        }

        return bitmap;
    }

    private void sendPlayPauseMsg(final String msg)
    {
        // When the client is null or not connected, the message is dropped without any retry.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
            // On the first send, the node list is fetched on a worker thread because await()
            // blocks, and the first node is chosen. If no node is connected, the message is
            // dropped and mNodeId stays null, so the next send repeats the lookup.
            if (mNodeId == null)
            {
                new Thread(new Runnable() {
                    @Override
                    public void run()
                    {
                        NodeApi.GetConnectedNodesResult nodesList = Wearable.NodeApi.getConnectedNodes(
                                mGoogleApiClient).await();
                        List<Node> nodes = nodesList.getNodes();
                        if (nodes.size() > 0)
                        {
                            mNodeId = nodes.get(0).getId();
                            // The send result is not awaited, so delivery failures go unnoticed
                            // here.
                            Wearable.MessageApi.sendMessage(mGoogleApiClient, mNodeId, msg, null);
                        }
                    }
                }).start();
            }
            else
                Wearable.MessageApi.sendMessage(mGoogleApiClient, mNodeId, msg, null);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Matches the clicked view by identity against the stored button references.
        if (view == mPlayPauseBtn)
            sendPlayPauseMsg(MSG_PLAY_PAUSE);
        else if (view == mNextBtn)
            sendPlayPauseMsg(MSG_NEXT);
        else if (view == mPrevBtn)
            sendPlayPauseMsg(MSG_PREV);
    }
}
