/*
 * Shows a bottom sheet that lists experiment configurations read from the app's assets and lets
 * the user pick one option per experiment. Each pick is written as JSON into a directory on
 * external storage, with the chosen option widened to cover the full 0 to 100 ratio range. The
 * pick also turns on the debug switch. Whenever that switch changes, whether by the user or by a
 * pick, its state goes to EzalterClient.caz and a flag file in the same directory is created or
 * deleted to match.
 */
package com.daltedex.business.func.debug;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.business.R;
import com.daltedex.ezalter.EzalterClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.telemetry.DeviceInfo4;
import app.telemetry.ExpConfig;
import app.telemetry.JsonUtils;
import app.telemetry.StringDecryptor;

public class LocalExpTestFragment extends BottomSheetDialogFragment {

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Rebuilt from the files in the experiment directory by loadCachedExps; the adapter reads its
     * own parameter of the same name, not this field.
     */
    private List<ExpConfig> expList;
    private SwitchCompat debugSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbase_fragment_local_exp_test, container, false);
        initViews();
        // Must run after initViews, because populateList needs recyclerView to be set already.
        loadAssetExps();
        return rootView;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        debugSwitch = rootView.findViewById(R.id.debug_switch);
        debugSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        EzalterClient.caz(isChecked);
        // Also runs when onOptionChecked calls setChecked(true) on an unchecked switch, so picking
        // an option creates the flag file.
        toggleFlagFile(isChecked);
    }

    /**
     * 加载assets目录下的默认实验
     */
    private void loadAssetExps() {
        List<ExpConfig> assetExpList = new ArrayList<>();
        try {
            String[] fileList = getContext().getAssets().list(StringDecryptor.decode(""));
            // A null listing returns before populateList and loadCachedExps, leaving the
            // RecyclerView without an adapter.
            if(fileList == null) {
                return;
            }
            for(String f: fileList) {
                String content = DeviceInfo4.readAssetText(StringDecryptor.decode("") + f);
                if(content != null) {
                    // Entries whose text comes back null are skipped, so the list can be shorter
                    // than the asset listing.
                    assetExpList.add(JsonUtils.fromJson(content, ExpConfig.class));
                }
            }
        } catch (IOException e) {
            // An IOException part way through keeps the configs parsed so far, and populateList
            // still shows them.
            e.printStackTrace();
        }
        populateList(assetExpList);
        loadCachedExps();
    }

    /**
     * 加载缓存目录中保存的实验配置
     */
    private void loadCachedExps() {
        expList = new ArrayList<>();
        String[] fileList = getExpDir().list();
        if(fileList != null) {
            for(String f: fileList) {
                // Only file names starting with the decoded prefix count; a file that readExpFile
                // cannot read is dropped.
                if(f.startsWith(StringDecryptor.decode(""))) {
                    ExpConfig expConfig = readExpFile(f);
                    if (expConfig != null) {
                        expList.add(expConfig);
                    }
                }
            }
        }
    }

    /**
     * 根据传入的实验配置，创建操作UI
     * @param expList 实验配置列表
     */
    private void populateList(final List<ExpConfig> expList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.bbase_local_exp_item, parent, false);
                // The holder keeps no child references, so onBindViewHolder looks its views up
                // again on every bind.
                return new RecyclerView.ViewHolder(v) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView title = holder.itemView.findViewById(R.id.diversion);
                RadioGroup radio = holder.itemView.findViewById(R.id.exps);
                final ExpConfig e = expList.get(position);
                title.setText(e.getTitle());
                // One radio button per option, added in option order; the group reports the
                // checked button's id to the listener.
                for(ExpConfig.Option o: e.getOptions()) {
                    AppCompatRadioButton button = new AppCompatRadioButton(getContext());
                    button.setText(o.getLabel());
                    radio.addView(button);
                }
                radio.setOnCheckedChangeListener((group, checkedId) -> onOptionChecked(e, group, checkedId));
            }

            private void onOptionChecked(ExpConfig e, RadioGroup radioGroup, int i) {
                // Reloads the field list from disk before saving; the adapter list is not
                // affected.
                loadCachedExps();
                AppCompatRadioButton checked = radioGroup.findViewById(i);
                List<ExpConfig.Option> options = new ArrayList<>();
                for (ExpConfig.Option o : e.getOptions()) {
                    // Options are matched by label text, so every option whose label equals the
                    // checked button's text is kept. For example, with A at 0-50 and B at 50-100,
                    // picking B leaves e with only B, set to 0-100.
                    if (o.getLabel().equals(checked.getText().toString())) {
                        o.setMinRatio(0);
                        o.setMaxRatio(100);
                        options.add(o);
                    }
                }
                // If no label matches, e keeps its options as they were and is still saved.
                if (!options.isEmpty()) {
                    e.setOptions(options);
                }
                // Saving comes before setChecked, so the file exists by the time the switch
                // listener runs.
                saveExp(e);
                if(debugSwitch != null) {
                    debugSwitch.setChecked(true);
                }
            }

            @Override
            public int getItemCount() {
                return expList.size();
            }
        });
    }

    /**
     * 从缓存目录中读取指定的文件
     */
    private ExpConfig readExpFile(String expFile) {
        try {
            // Lines are joined without separators, which is harmless for JSON because a line break
            // there is only whitespace.
            FileReader reader = new FileReader(new File(getExpDir(), expFile));
            BufferedReader br = new BufferedReader(reader);
            StringBuilder content = new StringBuilder();
            String line = null;
            while((line = br.readLine()) != null) {
                content.append(line);
            }
            return JsonUtils.fromJson(content.toString(), ExpConfig.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the file is missing or unreadable; loadCachedExps skips such entries.
        return null;
    }

    /**
     * 保存实验配置
     */
    private void saveExp(ExpConfig exp) {
        FileOutputStream os = null;
        try {
            String content = JsonUtils.toJson(exp);
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + content);
            // The name is built from the experiment id, so saving the same id again replaces the
            // earlier file.
            File fileExp = new File(getExpDir(), StringDecryptor.decode("") + exp.getId() + StringDecryptor.decode(""));
            if(fileExp.exists()) {
                fileExp.delete();
            }
            fileExp.createNewFile();
            os = new FileOutputStream(fileExp);
            // getBytes uses the platform default charset.
            os.write(content.getBytes());
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the stream is released even when the write fails.
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取实验配置文件的缓存目录
     */
    private File getExpDir() {
        // The directory sits under the external storage root and is named after the package; the
        // mkdirs result is not checked.
        String parent = Environment.getExternalStorageDirectory().toString() + StringDecryptor.decode("") + getContext().getPackageName();
        File dir = new File(parent);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 根据开关状态创建或删除调试标记文件
     */
    private boolean toggleFlagFile(boolean isChecked) {
        // Builds the same path as getExpDir but does not create the directory; if it is missing,
        // createNewFile throws and the method still returns true.
        String parent = Environment.getExternalStorageDirectory().toString() + StringDecryptor.decode("") + getContext().getPackageName();
        File f = new File(parent, StringDecryptor.decode(""));
        // Returns the delete result when removing and the createNewFile result when creating. It
        // returns true when the file already matches the switch or creation threw.
        if(f.exists() && !isChecked) {
            return f.delete();
        } else if(!f.exists() && isChecked) {
            try {
                return f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
