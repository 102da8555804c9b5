// Stand-in for AndroidX ViewModelInitializer: the model class it builds.
package p1;

public class c_2 {
    public final Class a;

    public c_2(Class modelClass) {
        a = modelClass;
    }
}
