package app.search.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.allfuture.common.paging.City;

/** The city search rule: a name is found by its characters, its full pinyin or its initials. */
public class PinyinFilterTest {
    private final List<Object> cities = Arrays.asList(new City(1, "北京"), new City(2, "上海"), new City(3, "南京"),
            new City(4, "香港HK"));

    private List<String> find(String text) throws Exception {
        return find(cities, text);
    }

    private static List<String> find(List<Object> items, String text) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object city : new PinyinFilter().filter(text, items, "name")) {
            names.add(((City) city).getName());
        }
        return names;
    }

    @Test
    public void matchesCharactersPinyinAndInitials() throws Exception {
        assertEquals(Arrays.asList("北京"), find("北京"));
        assertEquals(Arrays.asList("北京"), find("BeiJing"));
        assertEquals(Arrays.asList("南京"), find("nj"));
        assertEquals(Arrays.asList("北京", "南京"), find("jing"));
        assertEquals(Arrays.asList("上海"), find("shangh"));
        assertEquals(Arrays.asList("香港HK"), find("xianggangh"));
    }

    @Test
    public void keepsNothingForTextOutOfOrderOrAbsent() throws Exception {
        assertEquals(Arrays.asList(), find("jb"));
        assertEquals(Arrays.asList(), find("guangzhou"));
        assertEquals(Arrays.asList(), find(null));
    }

    @Test
    public void matchesNamesWithDotsAndBracketsByTheirOwnCharacters() throws Exception {
        List<Object> places = Arrays.asList(new City(5, "St. Louis"), new City(6, "Bath (UK)"), new City(7, "Stuttgart"));
        assertEquals(Arrays.asList("St. Louis"), find(places, "st."));
        assertEquals(Arrays.asList("Bath (UK)"), find(places, "bath (uk)"));
    }
}
