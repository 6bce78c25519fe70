// Stand-in for the maker's information-banner target: handed from a notification to the home screen.
package kmobile.library.network.model;

public class TargetInformationBanner extends BaseGson {
}
