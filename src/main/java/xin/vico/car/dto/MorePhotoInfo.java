/*
 * Serializable photo entry holding one photo id or a list of them, a URL, an info type and a
 * selection flag that starts false.
 */
package xin.vico.car.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MorePhotoInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 如果为1：气泡，0：蓝色汽车按钮
     */
    public String infoType;
    public List<String> photoIds = new ArrayList<>();
    public String photoId;

    public boolean isSelect = false;

    public String url;
}
