package S;

public class c0_2 {
}
