// Stand-in for Firebase Realtime Database (FirebaseDatabase): hands out a reference per top-level key.
package repository;

public class RepositoryProvider {
    static RepositoryProvider instance;

    public static RepositoryProvider getInstance() {
        if (instance == null) {
            instance = new RepositoryProvider();
        }
        return instance;
    }

    public CategoryRepository getRepository(String key) {
        return new CategoryRepository(key);
    }
}
