package jp.calvotor.rd1;

/**
 * Receives the outcome of a UUID request along with the uuid string.
 */
public interface OnCreateUUIDListener {
    // result 0: 失敗, 1: 成功, 2: メンテナンス中
    public void onCreateUUID(int result, String uuid);
}
