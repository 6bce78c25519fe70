// Stand-in for the maker's base Gson model: serializable, and printable as (pretty) JSON.
package kmobile.library.network.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BaseGson implements Serializable {

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String toPrettyJson() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
