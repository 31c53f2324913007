package Q2;

public class c_2 {
}
