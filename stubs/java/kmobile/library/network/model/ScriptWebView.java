// Stand-in for the maker's web-player script model: the JavaScript the web player runs on its page.
package kmobile.library.network.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ScriptWebView extends BaseGson {
    private String script;
}
