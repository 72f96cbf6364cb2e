package extrastore;

/**
 * DAO of the nf_setting_data table.
 */
public interface ExtraDao {
}
