package app.telemetry;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.i.h;

import java.util.ArrayList;

import org.json.JSONObject;

public class PolicyFactory {

    private static RangePolicy defaultPolicy;

    public static ChunkCountProvider createPolicy(String configJsonStr){
        if (defaultPolicy == null) {
            defaultPolicy = new RangePolicy(AppContextHolder.getSettingsJson());
        }
        return new CachedPolicy(defaultPolicy, configJsonStr);
    }

    public static ChunkCountProvider createPolicy(String configJsonStr, JSONObject settingJson){
        if (settingJson != null && settingJson.has(StringDecryptor.decode(""))) {
            boolean enable = DownloadSettings.isForced(StringDecryptor.decode(""));
            if (!enable) {
                return createRangePolicy(settingJson);
            }
        }
        return createPolicy(configJsonStr);
    }

    public static StatusResolver createPolicyOrNull(JSONObject settingJson){
        if (settingJson != null && settingJson.has(StringDecryptor.decode(""))) {
            boolean enable = DownloadSettings.isForced(StringDecryptor.decode(""));
            if (!enable) {
                return createStepPolicy(settingJson);
            }
        }
        return null;
    }

    public static ChunkCountProvider createRangePolicy(JSONObject settingJson){
        return new RangePolicy(settingJson);
    }

    public static StatusResolver createStepPolicy(JSONObject settingJson){
        return new StepPolicy(settingJson);
    }

    static class CachedPolicy implements ChunkCountProvider {

        private RangePolicy policy;
        private final String key;

        public CachedPolicy(RangePolicy rangePolicy,String key){
            this.policy = rangePolicy;
            this.key = key;
        }

        @Override
        public int computeChunkCount(long totalLength) {
            boolean hasLock = AppUtils.isEligible(key);
            if (hasLock && policy != null) {
                return policy.computeChunkCount(totalLength);
            }
            return 1;
        }
    }

    static class RangePolicy implements ChunkCountProvider {

        private int mode;
        private ArrayList<int[]> ranges;

        public RangePolicy(JSONObject settingJson){
            ranges = new ArrayList<>();
            parseConfig(settingJson);
        }

        private void parseConfig(JSONObject settingJson){
            mode = settingJson.optInt(StringDecryptor.decode(""), 0);

            parseRanges(settingJson);
        }

        @Override
        public int computeChunkCount(long totalLength) {
            boolean enable = isEnabled();
            boolean match = isMatch(totalLength);
            if (enable && match) {
                int sizeINMB = (int) (totalLength / (1024L * 1024L));
                return findRange(sizeINMB);
            }
            return 1;
        }

        public boolean isEnabled() {
            return mode == 1 || mode == 3;
        }
        
        private void parseRanges(JSONObject settingJson){
            if (settingJson == null || !settingJson.has(StringDecryptor.decode(""))) {
                return;
            }

            String jsonStr = settingJson.opt(StringDecryptor.decode("")).toString();
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject rangeConfig = null;
            try {
                rangeConfig = new JSONObject(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rangeConfig == null) {
                return;
            }

            String[] rangeChunks = new String[5];
            String[][] rangeChunksEvery = new String[5][];
            rangeChunks[1] = rangeConfig.optString(StringDecryptor.decode(""));
            rangeChunks[2] = rangeConfig.optString(StringDecryptor.decode(""));
            rangeChunks[3] = rangeConfig.optString(StringDecryptor.decode(""));
            rangeChunks[4] = rangeConfig.optString(StringDecryptor.decode(""));
            for (int i = 1; i < 5; i++) {
                String rangeChunk = rangeChunks[i];
                if (!TextUtils.isEmpty(rangeChunk)) {
                    rangeChunksEvery[i] = rangeChunk.split(StringDecryptor.decode(""));
                    for (int j = 0; j < rangeChunksEvery[i].length - 1; j = j + 2) {
                        this.ranges.add(new int[]{i, Integer.parseInt(rangeChunksEvery[i][j]), Integer.parseInt(rangeChunksEvery[i][j + 1])});
                    }
                }
            }
        }

        private int findRange(int size) {
            for (int i = 0; i < ranges.size(); i++) {
                int[] range = ranges.get(i);
                if (size >= range[1] && size < range[2]) {
                    return range[0];
                }
            }
            return 1;
        }

        protected boolean isMatch(long totalLength){
            return true;
        }

    }

    static class StepPolicy implements StatusResolver {
        private int mode;
        private ArrayList<int[]> steps;

        public StepPolicy(JSONObject settingJson){
            steps = new ArrayList<>();
            parseConfig(settingJson);
        }

        private void parseConfig(JSONObject jo){
            mode = jo.optInt(StringDecryptor.decode(""), 0);
            parseSteps(jo);
        }

        private void parseSteps(JSONObject jo){
            if (jo == null || !jo.has(StringDecryptor.decode(""))) {
                return;
            }

            String jsonStr = jo.opt(StringDecryptor.decode("")).toString();
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject fileSizeVal = null;
            try {
                fileSizeVal = new JSONObject(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileSizeVal == null) {
                return;
            }

            String strForward = fileSizeVal.optString(StringDecryptor.decode(""));
            String strBackward = fileSizeVal.optString(StringDecryptor.decode(""));
            if (TextUtils.isEmpty(strForward) || TextUtils.isEmpty(strBackward)) {
                return;
            }

            String[] forwards = strForward.split(StringDecryptor.decode(""));
            String[] backwards = strBackward.split(StringDecryptor.decode(""));
            if (forwards.length < 5 || backwards.length < 5) {
                return;
            }

            for (int i = 0; i < 5; i++) {
                this.steps.add(new int[]{Integer.parseInt(forwards[i]), Integer.parseInt(backwards[i])});
            }
        }

        @Override
        public int resolveStatus(int originally, h loopType) {
            boolean enable = isEnabled();
            if (!enable) {
                return originally;
            }
            int ret = adjustForType(originally, loopType);
            return ret;
        }

        boolean isEnabled() {
            return mode == 2 || mode == 3;
        }

        private int adjustForType(int type, h loopType) {
            if (steps.size() < 5) {
                return type;
            }
            int[] progressStep = null;
            switch (loopType) {
                case a:
                    progressStep = steps.get(0);
                    break;
                case b:
                    progressStep = steps.get(1);
                    break;
                case c:
                    progressStep = steps.get(2);
                    break;
                case d:
                    progressStep = steps.get(3);
                    break;
                case e:
                    progressStep = steps.get(4);
                    break;
            }
            if (progressStep == null || progressStep.length < 2) {
                return type;
            }

            int dealType = progressStep[0];
            int level = progressStep[1];
            int targetLevel = type;
            switch (dealType) {
                case 1:
                    targetLevel = targetLevel + level;
                    break;
                case 2:
                    targetLevel = targetLevel - level;
                    break;
                case 3:
                    targetLevel = level;
                    break;
            }
            if (targetLevel <= 1) {
                targetLevel = 1;
            }

            return targetLevel;
        }
    }
}
