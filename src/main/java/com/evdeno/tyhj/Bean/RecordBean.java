package com.evdeno.tyhj.Bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One saved voice recording, stored with xUtils in the "record" table. play is only the list's
 * playing flag and is not stored.
 */
@Table(name = "record")
public class RecordBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * 录音名称
     */
    @Column(name = "name")
    private String name;
    /**
     * 文件路径
     */
    @Column(name = "path")
    private String path;
    /**
     * 录音时间
     */
    @Column(name = "time")
    private String time;
    /**
     * 时长(毫秒)
     */
    @Column(name = "length")
    private String length;

    private boolean play;

    public RecordBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
