/*
 * Serves as an RxJava mapping function that ignores its input. It returns, in a new ArrayList, the
 * countries that dialog.helper.searchByField gives for regionCode against allCountries on the
 * countryName field.
 */
package allfuture.profile.dialog;

import app.allfuture.common.paging.Country;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

import io.reactivex.functions.Function;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CountryNameLoader implements Function {
  public final CountrySelectDialog dialog;
  public final String regionCode;

  public CountryNameLoader(CountrySelectDialog dialog, String regionCode) {
    this.dialog = dialog;
    this.regionCode = regionCode;
  }

  @Override
  public Object apply(Object o) throws Exception {
    List<Country> showList = new ArrayList<>();
    // The three reflection exceptions are printed, not rethrown, so a failed search yields an
    // empty list.
    try {
      List<Country> sorted =
          dialog.helper.searchByField(regionCode, dialog.allCountries, "countryName");
      for (Country country : sorted) {
        showList.add(country);
      }
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
    return showList;
  }
}
