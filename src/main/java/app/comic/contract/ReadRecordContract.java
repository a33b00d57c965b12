package app.comic.contract;

public interface ReadRecordContract {
    void deleteRecord(String password);
}
