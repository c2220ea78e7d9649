/*
 * A thread that animates packets falling down a TextureView surface. run waits on lock until
 * onSurfaceTextureAvailable supplies a surface. drawLoop then lays every packet out in rows above
 * the top edge and draws a frame about every 10 ms, moving the packets down at a speed that grows
 * with elapsed seconds, and ends the round through stopRendering once nothing is visible. The UI
 * thread shares the items list through findItemAt and collectItem, which mark tapped items so that
 * later frames play their opening images.
 */
package app.telemetry;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.norbefen.money.cn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RainRenderer extends Thread implements TextureView.SurfaceTextureListener {
    public interface Listener {
        void onStop();

        void onStart();
    }

    private static final String TAG = StringDecryptor.decode("");

    /**
     * Each row holds one or two packets, chosen by pickWeighted with weights 60 and 40.
     */
    private static ArrayList<Integer> groupSizes = new ArrayList<>();
    private static ArrayList<Integer> groupWeights = new ArrayList<>();

    static {
        groupSizes.add(1);
        groupSizes.add(2);

        groupWeights.add(60);
        groupWeights.add(40);
    }

    private Resources resources;

    private Listener listener;
    private Paint paint;

    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Volatile because findItemAt reads it on the UI thread while the wait and draw loops poll it
     * on this thread.
     */
    private volatile boolean stopped;

    private Bitmap packetBitmap;
    private List<BoomPrize> packets;
    private final int packetCount;

    /**
     * Guards surfaceTexture and is the monitor run waits on until a surface arrives or the
     * renderer stops.
     */
    private final Object lock = new Object();
    private SurfaceTexture surfaceTexture;

    private Map<Integer, Bitmap> bitmapCache = new ConcurrentHashMap<>();

    private boolean paused = false;

    /**
     * Copy-on-write so the UI thread can iterate it in findItemAt while the draw thread moves,
     * adds and clears items.
     */
    private List<BoomItem> items = new CopyOnWriteArrayList<>();

    private Random random = new Random();

    public RainRenderer(Resources resources, List<BoomPrize> packets) {
        super(StringDecryptor.decode(""));

        this.resources = resources;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        packetBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_redpack_normal_v2);

        this.packets = packets;
        this.packetCount = packets.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) listener.onStart();

        stopped = false;
        SurfaceTexture texture = null;
        while (!stopped) {
            synchronized (lock) {
                // The wait is inside a loop, so after a notify from stopRendering or any wake-up
                // without a surface the condition is checked again.
                while (!stopped && (texture = surfaceTexture) == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (stopped) break;
            }

            Log.i(TAG, StringDecryptor.decode("") + texture);

            // Returns when stopped or when a canvas cannot be locked or posted; if not stopped,
            // the outer loop waits for a surface again, and drawLoop lays all items out afresh.
            drawLoop();
        }

        Log.i(TAG, StringDecryptor.decode(""));
    }

    private void drawLoop() {
        Surface surface;
        synchronized (lock) {
            SurfaceTexture curTexture = surfaceTexture;
            if (curTexture == null) {
                Log.d(TAG, StringDecryptor.decode(""));
                return;
            }
            surface = new Surface(curTexture);
        }

        items.clear();

        // Base fall step per frame, scaled to the bitmap height: a packet 325 px high moves 10 px.
        int sy = (int) ((long) 10 * packetBitmap.getHeight() / 325f);
        // Items are drawn only while y lies above -height and below surfaceHeight, so only while
        // at least part of the packet is on screen.
        int sh = -packetBitmap.getHeight();
        final int sw = packetBitmap.getWidth() * 302 / 174;
        final int sh2 = packetBitmap.getHeight() * 336 / 213;
        // Half the extra width and height of the enlarged opening image, computed from fixed
        // ratios of the packet bitmap; an item is shifted by these once so the larger image
        // spreads evenly around it.
        final int paddingW = (sw - packetBitmap.getWidth()) / 2;
        final int paddingH = (sh2 - packetBitmap.getHeight()) / 2;

        int count = 0;
        int lineY = 0;
        while (count < packetCount) {
            int groupSize = pickWeighted(groupSizes, groupWeights);
            groupSize = Math.min(packetCount - count, groupSize);

            int dxRange = packetBitmap.getWidth() + randomBetween(20, 40);
            int dyRange = packetBitmap.getHeight() + randomBetween(30, 100);
            int prevX = 0;
            for (int i = 0; i < groupSize; i++) {
                BoomPrize pack = packets.get(count + i);
                // Leaves room for the packets still to be placed in this row: with surfaceWidth
                // 1080 and dxRange 130, the first of two gets x in 0..820 and the second gets x
                // from the first x plus 130 up to 950.
                int rangeEnd = surfaceWidth - dxRange * (groupSize - i);
                int x = randomBetween(prevX, rangeEnd);

                // Rows start at y 0 and stack upward by a random row gap, so later packets enter
                // the screen later.
                BoomItem item = new BoomItem(x, -lineY, pack);
                // Until the item is opened, its count holds the packet's icon id, which getBitmap
                // uses as the resource id to draw.
                item.setCount(BoomImages.instance.iconFor(item.getConfig().getKey()));
                item.setIndex(count + i);
                items.add(item);

                prevX = x + dxRange;
            }

            lineY += dyRange;
            count += groupSize;
        }

        Canvas canvas;
        long startTime = System.nanoTime();
        long lastTime = 0;
        long curTime = 0;
        while (!stopped) {
            long frameStart = System.nanoTime();
            canvas = null;
            try {
                canvas = surface.lockCanvas(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (canvas == null) {
                Log.e(TAG, StringDecryptor.decode(""));
                break;
            }
            int width;
            int height;
            try {
                width = canvas.getWidth();
                height = canvas.getHeight();
                if (width != surfaceWidth || height != surfaceHeight) {
                    Log.d(TAG, StringDecryptor.decode(""));
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                curTime = System.nanoTime();
                // the fall speed grows with the whole seconds elapsed since the first frame
                int dy = lastTime == 0L ? sy : (int) ((BoomImages.instance.getScale() * Math.round((float) (curTime - startTime) / 1.0E9f) + 1.0f) * sy);
                int dx = 0;

                boolean hasContent = false;
                for (BoomItem item : items) {
                    int y;
                    int x;
                    // While paused, only items already in the visible band keep moving and those
                    // above stay put, so the screen empties and the round ends.
                    if (!paused) {
                        y = item.moveY(dy);
                        x = item.moveX(dx);
                    } else {
                        int itemY = item.getY();
                        if (itemY > sh && itemY < surfaceHeight) {
                            y = item.moveY(dy);
                        } else {
                            y = item.moveY(0);
                        }
                        x = item.moveX(dx);
                    }
                    if (y > sh && y < surfaceHeight) {
                        int ticks = item.addTicks(1) - 1;
                        // state 5 is set by collectItem: step through the opening frames
                        if (item.getState() == 5) {
                            // Each opening image is shown for eight ticks; for example, ticks 16
                            // to 23 show image 2.
                            int index = (int) ((float) ticks / 8f);
                            if (index < BoomImages.instance.imageIdsFor(item.getConfig().getKey()).length) {
                                item.setCount(BoomImages.instance.imageIdsFor(item.getConfig().getKey())[index]);
                                if (ticks == 0) {
                                    // On the tick counted as zero, the item is moved up and left
                                    // by the padding so the larger image sits evenly around the
                                    // packet.
                                    x = item.moveX(-paddingW);
                                    y = item.moveY(-paddingH);
                                }
                            } else {
                                // Pushes a finished item below the surface so it is no longer
                                // drawn and no longer keeps the round alive.
                                item.moveY(5000);
                            }
                        }
                        canvas.drawBitmap(getBitmap(item.getCount()), x, y, paint);
                        hasContent = true;
                    }
                }
                // A frame with nothing visible ends the round: stopRendering sets stopped, which
                // exits this loop, and notifies the listener.
                if (!hasContent) {
                    items.clear();
                    stopRendering();
                }
            } finally {
                try {
                    // Each locked canvas is posted here even when drawing threw; a failed post
                    // ends this draw pass.
                    surface.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException ex) {
                    Log.e(TAG, StringDecryptor.decode("") + ex.getMessage());
                    break;
                }
            }
            // Paces frames to about 10 ms: a frame that took 3 ms sleeps 7 ms, and one that took
            // over 10 ms does not sleep.
            long dMs = 10 - (System.nanoTime() - frameStart) / (1000 * 1000);
            if(dMs > 0){
                SystemClock.sleep(dMs);
            }
            lastTime = curTime;
        }
        surface.release();

        items.clear();
        bitmapCache.clear();
    }

    /**
     * Inclusive at both ends, so 20 and 40 give one of 21 values; if b is below a, it returns a.
     */
    private int randomBetween(int a, int b) {
        int diff = b - a + 1;
        if (diff <= 0) return a;
        return new Random().nextInt(diff) + a;
    }

    private Bitmap getBitmap(int resId) {
        Bitmap bitmap;
        if (bitmapCache.containsKey(resId)) bitmap = bitmapCache.get(resId);
        else {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }

    /**
     * Called from the touch handler on the UI thread. Returns the index of the first active item
     * whose packet-sized box contains the point and marks it state 3, or returns -1 when stopped,
     * when no bitmap is loaded or on a miss.
     */
    public int findItemAt(int x, int y) {
        if (stopped || packetBitmap == null) return -1;
        if (items.size() > 0) {
            for (BoomItem item : items) {
                if(!item.isActive()) continue;
                if (item.hitTest(x, y, packetBitmap.getWidth(), packetBitmap.getHeight())) {
                    item.setState(3);
                    return item.getIndex();
                }
            }
        }
        return -1;
    }

    /**
     * Synchronized so two collects of one index run one after the other; the second sees state 5
     * and gets null.
     */
    public synchronized BoomItem collectItem(int index) {
        BoomItem item = findItemById(index);
        if(item == null || item.getState() == 5) return null;
        item.setState(5);
        return item;
    }

    private BoomItem findItemById(int index) {
        BoomItem item = null;
        if (items.size() > index * 2) item = items.get(index * 2);
        if (item != null && item.getIndex() == index) return item;
        for (BoomItem it : items) {
            if (it.getIndex() == index) {
                return it;
            }
        }
        return item;
    }

    /**
     * With the static lists, total is 100 and r is 1..100: r up to 60 returns 1, and r above 60
     * returns 2. Lists of different sizes return 0.
     */
    private int pickWeighted(List<Integer> items, List<Integer> weights) {
        if (items.size() != weights.size()) return 0;
        int total = 0;
        for (int value : weights) total += value;
        int r = randomBetween(1, total);
        int current = 0;
        for (int i = 0; i < weights.size(); i++) {
            current += weights.get(i);
            if (current >= r) return items.get(i);
        }
        return items.get(items.size() - 1);
    }

    /**
     * Sets stopped under the lock and notifies, so a run blocked waiting for a surface wakes and
     * exits; paused is reset for the next round.
     */
    public void stopRendering() {
        synchronized (lock) {
            stopped = true;
            lock.notify();
        }
        if (listener != null) listener.onStop();
        paused = false;
    }

    public void pause() {
        this.paused = true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        synchronized (lock) {
            surfaceTexture = surface;
            lock.notify();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /**
     * Clearing the texture makes the next wait or drawLoop see no surface; returning true tells
     * the TextureView to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (lock) {
            surfaceTexture = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
