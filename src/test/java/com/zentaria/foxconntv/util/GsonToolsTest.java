/*
 * Checks that GsonTools turns JSON arrays, in the layout the backend sends, into VideoApp and
 * PostApp lists with every field reaching its getter. It runs as plain JUnit, without AppTest or a
 * Robolectric runner, because only string parsing is exercised.
 */
package com.zentaria.foxconntv.util;

import static org.junit.Assert.assertEquals;

import com.zentaria.foxconntv.domain.PostApp;
import com.zentaria.foxconntv.domain.VideoApp;

import org.junit.Test;

import java.util.List;

public class GsonToolsTest {

    @Test
    public void listScreensParseTheServersJson() {
        // The keys follow the stub backend's Video fields except channelId. Gson leaves a field it
        // cannot match at its default, so a renamed domain field shows up here as a null or zero
        // getter.
        List<VideoApp> videos = new GsonTools().getListWithObject("[{\"id\":7,\"title\":\"晚会\",\"date\":\"2026-12-01\","
                + "\"picnetpath\":\"pic/7.png\",\"filenetpath\":\"video/7.mp4\",\"producer\":\"厂区\",\"shezhi\":\"宣传部\","
                + "\"description\":\"年终晚会\",\"postsum\":3,\"supportsum\":5,\"clicksum\":11}]");
        VideoApp v = videos.get(0);
        assertEquals(7, v.getId());
        assertEquals("晚会", v.getTitle());
        assertEquals("2026-12-01", v.getDate());
        assertEquals("pic/7.png", v.getPicnetpath());
        assertEquals("video/7.mp4", v.getFilenetpath());
        assertEquals("厂区", v.getProducer());
        assertEquals("宣传部", v.getShezhi());
        assertEquals("年终晚会", v.getDescription());
        assertEquals(3, v.getPostsum());
        assertEquals(5, v.getSupportsum());
        assertEquals(11, v.getClicksum());

        // The keys mirror the stub's Post fields except videoId, which the list answer carries but
        // PostApp is not checked for.
        List<PostApp> posts = new GsonTools().getListWithPost("[{\"username\":\"小王\",\"userpic\":\"pic/u1.png\","
                + "\"content\":\"好看\",\"date\":\"2026-12-02\",\"supportsum\":2}]");
        PostApp p = posts.get(0);
        assertEquals("小王", p.getUsername());
        assertEquals("pic/u1.png", p.getUserpic());
        assertEquals("好看", p.getContent());
        assertEquals("2026-12-02", p.getDate());
        assertEquals(2, p.getSupportsum());
    }
}
