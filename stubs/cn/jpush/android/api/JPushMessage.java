// Stand-in for JPush's result of a tag or alias request (cn.jpush.android.api.JPushMessage), which no registry serves:
// it holds the request's sequence, its result code and the tags, alias or tag check it answers.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    private int sequence;
    private int errorCode;
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private boolean isTagCheckOperator;

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public void setCheckTag(String checkTag) {
        this.checkTag = checkTag;
    }

    public void setTagCheckStateResult(boolean tagCheckStateResult) {
        this.tagCheckStateResult = tagCheckStateResult;
    }

    public void setTagCheckOperator(boolean tagCheckOperator) {
        this.isTagCheckOperator = tagCheckOperator;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + ", tags=" + tags
                + ", checkTag=" + checkTag + ", tagCheckStateResult=" + tagCheckStateResult
                + ", isTagCheckOperator=" + isTagCheckOperator + "}";
    }
}
