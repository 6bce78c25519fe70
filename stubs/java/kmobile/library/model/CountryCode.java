// Stand-in for the maker's country model: ISO code and English name of the device's country.
package kmobile.library.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CountryCode {
    private String code;
    private String countryName;
}
