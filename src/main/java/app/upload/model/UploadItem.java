/*
 * Serializable record of one file in the upload queue. It holds the local path, derived file name
 * and extension, entry id, upload status and result, progress, and the descriptive fields (title,
 * desc, tags, authors, location, time). New items start in UPLOAD_WAIT. copyOtherInfo moves only
 * the descriptive fields between items, and equality is decided by path alone.
 */
package app.upload.model;

import android.text.TextUtils;

import app.util6.CommonUtils;

import com.brimemex.future.marble.common.upload.model.bean.WorkTime;

import java.io.Serializable;
import java.util.List;

public class UploadItem implements Serializable {
    /**
     * The "" defaults for path and entryId hold only until the constructor overwrites both with
     * its arguments, which may be null.
     */
    public String path = "";

    public String entryId = "";

    public String fileType = "";

    public String fifeName = "";

    public UploadStatus uploadStatus;

    public String uploadResult = "";

    public String title = "";
    public String desc = "";
    public List<String> tags;
    public List<String> authors;
    public String location;
    public WorkTime time;
    /**
     * 进度
     */
    public int process;
    public UploadType uploadType;

    public UploadItem(String path, String entryId, UploadType uploadType) {
        this.path = path;
        this.entryId = entryId;
        // A null or empty path leaves fifeName and fileType as "". fileType is the text after the
        // last dot, so "/a/b.photo.jpg" gives "jpg"; with no dot, lastIndexOf is -1 and the whole
        // path is used.
        if (!TextUtils.isEmpty(path)) {
            this.fifeName = CommonUtils.getFileName(path);
            this.fileType = TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf(".") + 1, path.length());
        }
        this.uploadStatus = UploadStatus.UPLOAD_WAIT;
        this.uploadType = uploadType;
    }

    /**
     * Copies the six descriptive fields only; path, ids, status and progress stay as they are. The
     * lists are assigned, not cloned, so both items then share the same tags and authors lists. A
     * null item changes nothing.
     */
    public void copyOtherInfo(UploadItem item) {
        if (item != null) {
            title = item.getTitle();
            desc = item.getDesc();
            tags = item.getTags();
            authors = item.getAuthors();
            location = item.getLocation();
            time = item.getTime();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadItem) {
            String path = ((UploadItem) obj).getPath();
            return (path.equals(this.path));
        }
        return super.equals(obj);
    }

    public List<String> getAuthors() {
        return authors;
    }

    public String getDesc() {
        return desc;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getFifeName() {
        return fifeName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getLocation() {
        return location;
    }

    public String getPath() {
        return path;
    }

    public int getProcess() {
        return process;
    }

    public List<String> getTags() {
        return tags;
    }

    public WorkTime getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadResult() {
        return uploadResult;
    }

    public UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    public void setAuthors(List<String> authors) {
        this.authors = authors;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setFifeName(String fifeName) {
        this.fifeName = fifeName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTime(WorkTime time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadResult(String uploadResult) {
        this.uploadResult = uploadResult;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }
}
