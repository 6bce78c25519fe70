// Stand-in for the maker's base of every backend answer; subclasses add their "data" payload.
package kmobile.library.network.response;

import kmobile.library.network.model.BaseGson;

public class BaseResponse extends BaseGson {
}
