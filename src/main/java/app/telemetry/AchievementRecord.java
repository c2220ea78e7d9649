/*
 * A plain mutable record. getThreshold and setThreshold, setDate and setTime are second names for
 * type, label and timestamp, so writing through either name changes the same field.
 */
package app.telemetry;

/**
 * The badge threshold last announced on a day, as StepTargetNotifyDao stores it: the threshold (type),
 * the day (label) and the time it was reached.
 */
public class AchievementRecord {
    private Long id;
    private int type;
    private String label;
    private long timestamp;

    public AchievementRecord(Long id, int type, String label, long timestamp) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.timestamp = timestamp;
    }

    public AchievementRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getThreshold() {
        return type;
    }

    public void setThreshold(int threshold) {
        this.type = threshold;
    }

    /**
     * setDate has no getter of its own; the value reads back through getLabel.
     */
    public void setDate(String date) {
        this.label = date;
    }

    /**
     * setTime and setTimestamp write the same field; the last call wins.
     */
    public void setTime(long time) {
        this.timestamp = time;
    }
}
