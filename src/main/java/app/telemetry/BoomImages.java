/*
 * Maps a prize key to a set of five drawable ids and to a matching icon, using the three key
 * strings set in the static block. BoomImages keeps no state of its own and is reached through
 * instance; the keys and both image arrays are built once when the class loads, before instance is
 * created, so they are ready for the first call.
 */
package app.telemetry;

import com.norbefen.money.cn.R;

public final class BoomImages {
    public static final String defaultKey;
    private static final int[] goldImages;
    public static final String goldKey;
    public static final BoomImages instance;
    private static final int[] normalImages;
    public static final String normalKey;

    static {
        normalKey = StringDecryptor.decode("");
        goldKey = StringDecryptor.decode("");
        defaultKey = StringDecryptor.decode("");
        // Each array holds five drawable ids; imageIdsFor hands back these same arrays rather than
        // copies, so writing into a returned array changes it for every later caller.
        normalImages = new int[]{R.drawable.img_red_packet_boom_1, R.drawable.img_red_packet_boom_2, R.drawable.img_red_packet_boom_3, R.drawable.img_red_packet_boom_4, R.drawable.img_red_packet_boom_5};
        goldImages = new int[]{R.drawable.img_red_packet_boom_gold_1, R.drawable.img_red_packet_boom_gold_2, R.drawable.img_red_packet_boom_gold_3, R.drawable.img_red_packet_boom_gold_4, R.drawable.img_red_packet_boom_gold_5};
        instance = new BoomImages();
    }

    private BoomImages() {
    }

    // Unknown keys fall back to the normal images.
    public final int[] imageIdsFor(String key) {
        Preconditions2.checkNotNull((Object)key, StringDecryptor.decode(""));
        int[] images;
        // The hash switch only narrows the choice and equals then confirms the key; a hash match
        // whose key is not equal falls through to the normal images.
        switch(key.hashCode()) {
            case -716184093:
                if(!key.equals(normalKey)) {
                    break;
                }

                images = normalImages;
                return images;
            case 1251864183:
                if(key.equals(goldKey)) {
                    images = goldImages;
                    return images;
                }
            default:
        }

        images = normalImages;
        return images;
    }

    public final int iconFor(String key) {
        Preconditions2.checkNotNull((Object)key, StringDecryptor.decode(""));
        // Only a key equal to goldKey gives the gold icon; every other key, including normalKey
        // and defaultKey, gives the normal icon.
        return Preconditions2.equal((Object)key, (Object)goldKey)?R.drawable.ic_redpack_gold_v2:R.drawable.ic_redpack_normal_v2;
    }

    public final float getScale() {
        return 0.13F;
    }
}
