package app.telemetry;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class ConfigLoader2 {
    private ArrayList<Pair<String, PatternRule>> patterns;
    private Map<String, SettingEntry> entries;
    private NetworkConfig2 settings;
    private static volatile ConfigLoader2 instance;
    private static final String rootTag = StringDecryptor
            .decode("");
    private static final String entryTag = StringDecryptor
            .decode("");
    private static final String entryNameAttr = StringDecryptor
            .decode("");
    private static final String entryIntervalAttr = StringDecryptor
            .decode("");
    private static final String entryLimitAttr = StringDecryptor
            .decode("");
    private static final String entryFlagAttr = StringDecryptor
            .decode("");
    private static final String entryMaxAttr = StringDecryptor
            .decode("");
    private static final String listTag = StringDecryptor.decode("");
    private static final String patternTag = StringDecryptor
            .decode("");
    private static final String patternKeyAttr = StringDecryptor
            .decode("");
    private static final String patternIntervalAttr = StringDecryptor
            .decode("");
    private static final String patternValueAttr = StringDecryptor
            .decode("");
    private static final String defaultValue = StringDecryptor
            .decode("");

    
    private ConfigLoader2(final NetworkConfig2 app) {
        this.settings = app;
    }

    
    static ConfigLoader2 getInstance() {
        if (ConfigLoader2.instance == null) {
            synchronized (ConfigLoader2.class) {
                if (ConfigLoader2.instance == null) {
                    final NetworkConfig2 config = UsageTracker.config;
                    ConfigLoader2.instance = new ConfigLoader2(config);
                    ConfigLoader2.instance.reload();
                }
            }
        }
        return ConfigLoader2.instance;
    }

    
    boolean reload() {
        if (UsageTracker.isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        this.entries = new HashMap<String, SettingEntry>();
        this.patterns = new ArrayList<Pair<String, PatternRule>>();
        return this.load(this.settings);
    }

    
    // reads the XML config from the inline string, a private file or the bundled asset
    private boolean load(final NetworkConfig2 app) {
        boolean fileExists = true;
        boolean parseResult = false;
        InputStream inputStream = null;
        try {
            final String configXml = app.getConfigXml();
            if (!TextUtils.isEmpty(configXml)) {
                final String charsetName = StringDecryptor.decode("");
                inputStream = new ByteArrayInputStream(configXml.getBytes(charsetName));
            }
            else {
                final String userAgent = app.getUserAgent();
                final File file = app.getContext().getFileStreamPath(userAgent);
                fileExists = (file.length() != 0L);
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                    if (UsageTracker.isDebug()) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + inputStream);
                    }
                }
                else {
                    inputStream = app.getContext().getAssets().open(userAgent);
                    if (UsageTracker.isDebug()) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + inputStream);
                    }
                }
            }
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new InputStreamReader(inputStream));
            parseResult = this.parseRoot(parser);
        }
        catch (FileNotFoundException e5) {
            fileExists = false;
            e5.printStackTrace();
        }
        catch (IOException e) {
            fileExists = false;
            e.printStackTrace();
        }
        catch (XmlPullParserException e3) {
            fileExists = false;
            e3.printStackTrace();
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e4) {
                    e4.printStackTrace();
                    fileExists = false;
                }
            }
        }
        final boolean containsKey = this.entries.containsKey(defaultValue);
        return fileExists && parseResult && containsKey;
    }

    
    private boolean parseRoot(final XmlPullParser parser) {
        boolean error = true;
        boolean parseSettings = true;
        boolean parsePatterns = true;
        while (true) {
            try {
                int event = parser.next();
                if (parser.getEventType() == 2) {
                    if (UsageTracker.isDebug()) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + parser.getName());
                    }
                    if (ConfigLoader2.rootTag.equals(parser.getName())) {
                        parseSettings = this.parseSettings(parser);
                    }
                    else if (ConfigLoader2.listTag.equals(parser.getName())) {
                        parsePatterns = this.parsePatterns(parser);
                    }
                }
                if (event == 1) {
                    break;
                }
                continue;
            }
            catch (XmlPullParserException e) {
                error = false;
                e.printStackTrace();
                break;
            }
            catch (IOException e2) {
                error = false;
                e2.printStackTrace();
                break;
            }
        }
        return error && parseSettings && parsePatterns;
    }

    
    private boolean parseSettings(final XmlPullParser parser) {
        boolean error = true;
        int eventType = 0;
        do {
            try {
                eventType = parser.next();
            }
            catch (XmlPullParserException e) {
                error = false;
                e.printStackTrace();
            }
            catch (IOException e2) {
                error = false;
                e2.printStackTrace();
            }
            if (eventType == 2 && ConfigLoader2.entryTag.equals(parser.getName())) {
                final SettingEntry entry = new SettingEntry();
                entry.name = parser.getAttributeValue((String) null, ConfigLoader2.entryNameAttr);
                entry.intervalMs = Integer.parseInt(parser.getAttributeValue((String) null, ConfigLoader2.entryIntervalAttr)) * 60000L;
                entry.limitMs = Integer.parseInt(parser.getAttributeValue((String) null, ConfigLoader2.entryLimitAttr)) * 60000L;
                entry.enabled = Boolean.parseBoolean(parser.getAttributeValue((String) null, ConfigLoader2.entryFlagAttr));
                final String attributeValue = parser.getAttributeValue((String) null, ConfigLoader2.entryMaxAttr);
                entry.maxCount = ((attributeValue == null) ? -1L : ((long)Integer.parseInt(attributeValue)));
                this.entries.put(entry.name, entry);
                if (UsageTracker.isDebug()) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.name);
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.intervalMs);
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.limitMs);
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.enabled);
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.maxCount);
                }
            }
        } while (error && eventType != 1 && (eventType != 3 || !ConfigLoader2.rootTag.equals(parser.getName())));
        return error;
    }

    
    private boolean parsePatterns(final XmlPullParser parser) {
        boolean error = true;
        int eventType = 0;
        do {
            try {
                eventType = parser.next();
            }
            catch (XmlPullParserException e) {
                error = false;
                e.printStackTrace();
            }
            catch (IOException e2) {
                error = false;
                e2.printStackTrace();
            }
            if (eventType == 2 && ConfigLoader2.patternTag.equals(parser.getName())) {
                final PatternRule pattern = new PatternRule();
                pattern.pattern = parser.getAttributeValue((String) null, ConfigLoader2.patternKeyAttr);
                pattern.interval = ((parser.getAttributeValue((String) null, ConfigLoader2.patternIntervalAttr) == null) ? 100 : Integer.parseInt(parser.getAttributeValue((String) null, ConfigLoader2.patternIntervalAttr)));
                pattern.value = parser.getAttributeValue((String) null, ConfigLoader2.patternValueAttr);
                if (pattern.value == null) {
                    pattern.value = ConfigLoader2.defaultValue;
                }
                final Pair<String, PatternRule> p = new Pair<String, PatternRule>(pattern.pattern, pattern);
                this.patterns.add(p);
                if (UsageTracker.isDebug()) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + pattern.pattern);
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + pattern.interval);
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + pattern.value);
                }
            }
        } while (error && eventType != 1 && (eventType != 3 || !ConfigLoader2.listTag.equals(parser.getName())));
        return error;
    }

    
    String lookupValue(final String key) {
        PatternRule rule = null;
        for (final Pair<String, PatternRule> patternPair : this.patterns) {
            if (Pattern.matches(patternPair.first, key)) {
                rule = patternPair.second;
                break;
            }
        }
        if (rule == null) {
            return ConfigLoader2.defaultValue;
        }
        return rule.value;
    }

    
    int getIntervalFor(final String key) {
        PatternRule rule = null;
        for (final Pair<String, PatternRule> patternPair : this.patterns) {
            if (Pattern.matches(patternPair.first, key)) {
                rule = patternPair.second;
                break;
            }
        }
        if (rule == null) {
            return 100;
        }
        return rule.interval;
    }

    
    SettingEntry getEntryFor(final String key) {
        final SettingEntry entry = this.entries.get(key);
        return (entry == null) ? this.entries.get(ConfigLoader2.defaultValue) : entry;
    }

    static class SettingEntry {
        String name;
        long intervalMs;
        long limitMs;
        boolean enabled;
        long maxCount;

        
        @Override
        public String toString() {
            return StringDecryptor.decode("") + this.name + StringDecryptor.decode("") + this.intervalMs / 60000L + StringDecryptor.decode("") + this.limitMs / 60000L + StringDecryptor.decode("") + this.enabled + StringDecryptor.decode("") + this.maxCount;
        }
    }

    static class PatternRule {
        String pattern;
        int interval;
        String value;
    }
}
